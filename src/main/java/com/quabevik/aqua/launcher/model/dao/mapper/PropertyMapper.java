/*
 * Each subclass encodes one property value type: it reads, skips and writes that value in a
 * record. This class moves the value into and out of the item by calling the item's getX and setX
 * methods through reflection. It handles one property of any item class that declares matching
 * public accessors.
 */
package com.quabevik.aqua.launcher.model.dao.mapper;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;

import java.lang.reflect.Method;
import java.util.Locale;

public abstract class PropertyMapper<V> {
    private final String propertyName;
    private final String getterMethodName;
    private final String setterMethodName;
    private final Class<?> valueType;
    
    public PropertyMapper(Class<?> valueType, String propertyName) {
        this.valueType = valueType;
        this.propertyName = propertyName;

        // "order" becomes getOrder and setOrder. Locale.ENGLISH keeps the capitalisation
        // independent of the device locale. An empty propertyName throws here.
        String post = propertyName.substring(0,1).toUpperCase(Locale.ENGLISH) + propertyName.substring(1);
        this.getterMethodName = "get" + post;
        this.setterMethodName = "set" + post;
    }
    
    public String getPropertyName() {
        return propertyName;
    }
    
    @SuppressWarnings("unchecked")
    protected V getItemProperty(AbsItem item) {
        try {
            // getMethod finds only public methods, inherited ones included, and is looked up again
            // on every call. Any failure is rethrown as a RuntimeException.
            Method getter = item.getClass().getMethod(getterMethodName);
            return (V)getter.invoke(item);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    protected void setItemProperty(AbsItem item, V value) {
        try {
            // The setter's single parameter must be exactly valueType.
            Method setter = item.getClass().getMethod(setterMethodName, valueType);
            setter.invoke(item, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    public final void read(AbsItem item, InputRecord record) {
        V value = read(record);
        setItemProperty(item, value);
    }
    
    public final void write(AbsItem item, OutputRecord record) {
        V value = getItemProperty(item);
        write(record, value);
    }
    
    protected abstract V read(InputRecord record);
    public abstract void skip(SkippableRecord record);
    protected abstract void write(OutputRecord record, V value);
}
