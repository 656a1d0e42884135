/*
 * Copies JSON values into the public fields of an object by reflection, either into a fresh
 * instance (newFromJson) or into an existing one (fillFields). Field names are matched to JSON
 * keys without regard to case. Each value is read as a string and parsed into the field's
 * primitive, boxed or String type, and fields of any other type are left untouched.
 */
package com.tencent.tencentmap.streetviewsdk;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectMapper {

	/**
	 * Builds the target through its no-argument constructor and then fills it; instantiation
	 * exceptions are only printed.
	 */
	public static Object newFromJson(JSONObject jsObject, Class<?> targetClass)
			throws JSONException {

		Object object = null;
		try {
			object = targetClass.newInstance();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}

		fillFields(jsObject, object);

		return object;
	}

	public static void fillFields(JSONObject json, Object obj) throws JSONException {

		// getFields returns only public fields, including inherited ones, so private or protected
		// fields are never set.
		Field[] targetFields = obj.getClass().getFields();
		for (Field targetField : targetFields) {

			String targetType = targetField.getType().getName();
			String targetName = targetField.getName();

			// For an empty JSON object len is 0, so the loop never uses names(), which is null in
			// that case.
			int len = json.length();
			JSONArray jsArr = json.names();
			for (int i = 0; i < len; i++) {

				String jsName = jsArr.getString(i); // 这是json的字段名称
				String jsValue = json.getString(jsName); // 这是json的值

				// Every key is compared against each field, so if two keys differ only in case,
				// the one that comes later in names() order wins.
				if (!jsName.equalsIgnoreCase(targetName)) continue; // json字段名称不一样，目标字段不填充

				// type support: boolean, byte, int, long, float, double,
				// their boxed types, String
				try {
					// Parse errors are swallowed by the catch below and the field keeps its old
					// value. For example, a float field "heading" with JSON "Heading":"12.5"
					// becomes 12.5f, while "abc" leaves it unchanged.
					if (targetType.equals("boolean")) {
						// Any text other than "true" in any case yields false rather than an
						// error.
						targetField.setBoolean(obj, Boolean.parseBoolean(jsValue));
					} else if (targetType.equals(Boolean.class.getName())) {
						targetField.set(obj, new Boolean(jsValue));
					} else if (targetType.equals("byte")) {
						targetField.setByte(obj, Byte.parseByte(jsValue));
					} else if (targetType.equals("int")) {
						targetField.setInt(obj, Integer.parseInt(jsValue));
					} else if (targetType.equals(Byte.class.getName())) {
						targetField.set(obj, new Byte(jsValue));
					} else if (targetType.equals(Integer.class.getName())) {
						targetField.set(obj, new Integer(jsValue));
					} else if (targetType.equals(String.class.getName())) {
						targetField.set(obj, jsValue);
					} else if (targetType.equals("double")) {
						targetField.setDouble(obj, Double.parseDouble(jsValue));
					} else if (targetType.equals("float")) {
						targetField.setFloat(obj, Float.parseFloat(jsValue));
					} else if (targetType.equals(Float.class.getName())) {
						targetField.set(obj, new Float(jsValue));
					} else if (targetType.equals(Double.class.getName())) {
						targetField.set(obj, new Double(jsValue));
					} else if (targetType.equals("long")) {
						targetField.setLong(obj, Long.parseLong(jsValue));
					} else if (targetType.equals(Long.class.getName())) {
						targetField.set(obj, new Long(jsValue));
					}

				} catch (Exception e) {
				}

			}

		}
	}

}
