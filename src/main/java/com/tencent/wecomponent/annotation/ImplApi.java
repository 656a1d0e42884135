package com.tencent.wecomponent.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the class that implements a service interface. MK reads it at run time to create the
 * implementation the first time the interface is asked for.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImplApi {
    /** Fully qualified name of the implementing class; it needs a public no-argument constructor. */
    String name();
}
