/*
 * Writes a set of objects of one class to XML and reads them back, using reflection on that
 * class's getter/setter pairs. The constructor calls the factory once to learn the class, then
 * records each declared field that has a public getter and a matching setter. serialize writes
 * every recorded property through a per-type mapper, and deserialize walks pull-parser events,
 * creating an object per OBJECT element and calling setters with the mapped text. Only int,
 * boolean, String and Bitmap properties have mappers.
 */
package com.quabevik.aqua.launcher.util.legacy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlHandler<V> {
	private static final String DEFAULT_SETTER_PREFIX = "set";
	private static final String DEFAULT_GETTER_PREFIX = "get";
	private static final String NAMESPACE = "";
	private static final String ENCODING = "UTF-8";
	private static final String ELEMENT_OBJECT = "OBJECT";
	private static final String ELEMENT_PROPERTY = "PROPERTY";
	private static final String ELEMENT_ROOT = "COLLECTION";
	private static final String ATTRIBUTE_TYPE = "type";
	private static final String ATTRIBUTE_NAME = "name";
	private static final String ATTRIBUTE_CLASS = "class";

	/**
	 * Used once at setup to find the class, and again for each OBJECT element read back.
	 */
	public static interface OnFactory<V> {
		V newInstance();
	}

	private OnFactory<V> factory;
	private String getterPrefix;
	private String setterPrefix;

	public XmlHandler(OnFactory<V> factory) {
		this.factory = factory;
		this.getterPrefix = DEFAULT_GETTER_PREFIX;
		this.setterPrefix = DEFAULT_SETTER_PREFIX;
		initialize();
	}

	public XmlHandler(OnFactory<V> factory, String getterPrefix, String setterPrefix) {
		this.factory = factory;
		this.getterPrefix = getterPrefix;
		this.setterPrefix = setterPrefix;
		initialize();
	}

	private String className;
	private Map<String, Field> fieldMap;
	private Map<String, Method> getterMethods;
	private Map<String, Method> setterMethods;
	private Map<String, FieldMapper> fieldTypeMappers;

	/**
	 * Fills the lookup maps. The class comes from one factory instance, so the factory must return
	 * a non-null object of the class being stored.
	 */
	private void initialize() {
		V instance = factory.newInstance();
		Class<? extends Object> klass = instance.getClass();
		className = klass.getName();

		fieldTypeMappers = new HashMap<String, FieldMapper>();
		fieldTypeMappers.put(int.class.getName(), new IntegerFieldMapper());
		fieldTypeMappers.put(boolean.class.getName(), new BooleanFieldMapper());
		fieldTypeMappers.put(String.class.getName(), new StringFieldMapper());
		fieldTypeMappers.put(Bitmap.class.getName(), new BitmapFieldMapper());

		fieldMap = new HashMap<String, Field>();
		getterMethods = new HashMap<String, Method>();
		setterMethods = new HashMap<String, Method>();

		Field[] fields = klass.getDeclaredFields();

		for (int i = 0; i < fields.length; i++) {
			try {
				String fieldName = fields[i].getName();
		
				// For field "title" with the default prefixes this builds "getTitle" and
				// "setTitle"; the setter must take the getter's return type.
				String getMethodName = getterPrefix + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
				String setMethodName = setterPrefix + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
				
				// getMethod finds only public methods. A field without both methods throws
				// NoSuchMethodException and is left out of every map.
				Method getter = klass.getMethod(getMethodName);
				Method setter = klass.getMethod(setMethodName, getter.getReturnType());
				
				if (getter != null && setter != null) {
					fieldMap.put(fieldName, fields[i]);
					getterMethods.put(fieldName, getter);
					setterMethods.put(fieldName, setter);
				}
			} catch (NoSuchMethodException e) {
			}
		}
	}
	
	/**
	 * Output shape is COLLECTION > OBJECT(class) > PROPERTY(name, type) > value text. A failure is
	 * thrown on as a RuntimeException, since the writer may then hold a partial document.
	 */
	public void serialize(Writer writer, Set<V> data) {
		try {
			XmlSerializer xmlSerializer = Xml.newSerializer();
			xmlSerializer.setOutput(writer);
			xmlSerializer.startDocument(ENCODING, true);
			xmlSerializer.startTag(NAMESPACE, ELEMENT_ROOT);
			
			Set<String> fieldKeySet = fieldMap.keySet();
			
			for (Object d : data) {
				xmlSerializer.startTag(NAMESPACE, ELEMENT_OBJECT);
				xmlSerializer.attribute(NAMESPACE, ATTRIBUTE_CLASS, className);

				for (String field : fieldKeySet) {
					Field property = fieldMap.get(field);
					String fieldName = property.getName();
					String fieldType = property.getType().getName();
					Object fieldValue = null;

					fieldValue = getterMethods.get(field).invoke(d);

					xmlSerializer.startTag(NAMESPACE, ELEMENT_PROPERTY);
					xmlSerializer.attribute(NAMESPACE, ATTRIBUTE_NAME, fieldName);
					xmlSerializer.attribute(NAMESPACE, ATTRIBUTE_TYPE, fieldType);
					
					// A recorded field whose type has no mapper stops serialization with a
					// RuntimeException.
					if (fieldTypeMappers.containsKey(fieldType)) {
						FieldMapper fieldMapper = fieldTypeMappers.get(fieldType);
						fieldMapper.set(xmlSerializer, fieldValue);
					} else {
						throw new RuntimeException();
					}

					xmlSerializer.endTag(NAMESPACE, ELEMENT_PROPERTY);
				}
				
				xmlSerializer.endTag(NAMESPACE, ELEMENT_OBJECT);
			}

			xmlSerializer.endTag(NAMESPACE, ELEMENT_ROOT);
			xmlSerializer.endDocument();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Errors are printed and not thrown, so a bad document yields only the objects completed
	 * before the error.
	 */
	public Set<V> deserialize(Reader reader) {
		Set<V> result = new HashSet<V>();
		XmlPullParserFactory factory;
		XmlPullParser xmlPullParser;
		
		try {
			factory = XmlPullParserFactory.newInstance();
			xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(reader);

			int eventType = xmlPullParser.getEventType();
			String currentNodeName = null;
			V currentObject = null;
			String currentPropertyType = null;
			String currentPropertyName = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
					case XmlPullParser.START_TAG:
						currentNodeName = xmlPullParser.getName();
						
						if (currentNodeName.equals(ELEMENT_OBJECT)) {
							// Each OBJECT start makes a fresh object; it is added to the result
							// only at the matching end tag.
							currentObject = this.factory.newInstance();
						} else if (currentNodeName.equals(ELEMENT_PROPERTY)) {
							int attributeSize = xmlPullParser.getAttributeCount();
							
							for (int i = 0; i < attributeSize; i++) {
								String attributeName = xmlPullParser.getAttributeName(i);
								String attributeValue = xmlPullParser.getAttributeValue(i);
								
								if (attributeName.equals(ATTRIBUTE_TYPE)) {
									currentPropertyType = attributeValue;
								} else if (attributeName.equals(ATTRIBUTE_NAME)) {
									currentPropertyName = attributeValue;
								}
							}
						}
						
						break;
					case XmlPullParser.END_TAG:
						currentNodeName = xmlPullParser.getName();
						
						if (currentNodeName.equals(ELEMENT_OBJECT)) {
							if (currentObject != null) {
								// The result is a HashSet, so objects that are equal by equals
								// collapse into one entry.
								result.add((V)currentObject);
							}
							
							currentObject = null;
						} else if (currentNodeName.equals(ELEMENT_PROPERTY)) {
							currentPropertyType = null;
							currentPropertyName = null;
						}
						
						break;
					case XmlPullParser.TEXT:
						// Text is accepted only inside a PROPERTY of an open OBJECT; any other
						// text raises an exception, which ends parsing. A null String or Bitmap
						// was written with no text, so no setter runs and the new object's default
						// stays.
						if (currentObject != null && currentPropertyType != null && currentPropertyName != null) {
							// currentPropertyType comes from the document, so an unknown type name
							// yields no mapper here.
							FieldMapper fieldMapper = fieldTypeMappers.get(currentPropertyType);
							Object value = fieldMapper.get(xmlPullParser.getText());
							
							Method setter = setterMethods.get(currentPropertyName);
							setter.invoke(currentObject, value);
						} else {
							throw new RuntimeException();
						}
						
						break;
					default:
						break;
				}
				
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Converts one property value to element text when writing, and back from text when reading.
	 */
	private interface FieldMapper {
		void set(XmlSerializer xmlSerializer, Object value) throws Exception;
		Object get(String value) throws Exception;
	}

	private static class IntegerFieldMapper implements FieldMapper {
		@Override
		public void set(XmlSerializer xmlSerializer, Object value) throws Exception {
			xmlSerializer.text(String.valueOf(value));
		}
		
		@Override
		public Object get(String value) throws Exception {
			return Integer.valueOf(value);
		}
	}

	private static class StringFieldMapper implements FieldMapper {
		@Override
		public void set(XmlSerializer xmlSerializer, Object value) throws Exception {
			if (value != null) {
				xmlSerializer.text((String)value);
			}
		}

		@Override
		public Object get(String value) throws Exception {
			return value;
		}
	}

	private static class BooleanFieldMapper implements FieldMapper {
		@Override
		public void set(XmlSerializer xmlSerializer, Object value) throws Exception {
			xmlSerializer.text(String.valueOf(value));
		}

		@Override
		public Object get(String value) throws Exception {
			return Boolean.valueOf(value);
		}
	}

	private static class BitmapFieldMapper implements FieldMapper {
		@Override
		public void set(XmlSerializer xmlSerializer, Object value) throws Exception {
			Bitmap bitmap = (Bitmap)value;
			if (bitmap == null) {
				return;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bytes = baos.toByteArray();
			// Written as a PNG, Base64-encoded without line breaks, inside a CDATA section.
			// XmlPullParser.next reports CDATA as TEXT, so deserialize reaches get.
			xmlSerializer.cdsect(Base64.encodeToString(bytes, Base64.NO_WRAP));
		}

		@Override
		public Object get(String value) throws Exception {
			byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
			// decodeByteArray returns null for data it cannot decode.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
	}
}
