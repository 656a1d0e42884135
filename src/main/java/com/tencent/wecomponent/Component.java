package com.tencent.wecomponent;

/**
 * A part of the program that joins it at start. {@link MK#install(Component)} calls
 * {@link #installed()} once.
 */
public abstract class Component {
    public abstract void installed();
}
