/*
 * Holds one entity class's discriminator and its property mappers in the order they were added,
 * and reads or writes a record by visiting them in that order. A property that was not requested
 * is passed to skip rather than left out, so that the remaining properties still line up with
 * their places in the record.
 */
package com.quabevik.aqua.launcher.model.dao.mapper;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ItemMapper {
    private final Class<?> itemClazz;
    private final int discriminator;
    
    private List<PropertyMapper<?>> propertyMappers = new ArrayList<PropertyMapper<?>>();

    public ItemMapper(Class<?> itemClazz, int discriminator) {
        this.itemClazz = itemClazz;
        this.discriminator = discriminator;
    }

    public Class<?> getItemClass() {
        return itemClazz;
    }

    public int getDiscriminator() {
        return discriminator;
    }

    public ItemMapper addPropertyMapper(PropertyMapper<?> propertyMapper) {
        propertyMappers.add(propertyMapper);
        return this;
    }
    
    /**
     * Returns the internal list itself, so changes made through it affect this mapper.
     */
    public Iterable<PropertyMapper<?>> getProperyMappers() {
        return propertyMappers;
    }
    
    public void read(AbsItem item, InputRecord record, String ...propertyNames) {
        // No names means every property. For mappers "id" and "title" with names {"title"}, "id"
        // is skipped and "title" is read.
        Set<String> propertyNameSet = (propertyNames.length == 0)? null : new HashSet<String>(Arrays.asList(propertyNames));
        for (PropertyMapper<?> p : propertyMappers) {
            if (propertyNameSet == null || propertyNameSet.contains(p.getPropertyName())) {
                p.read(item, record);
            } else {
                p.skip(record);
            }
        }
    }
    
    public void write(AbsItem item, OutputRecord record, String ...propertyNames) {
        Set<String> propertyNameSet = (propertyNames.length == 0)? null : new HashSet<String>(Arrays.asList(propertyNames));
        for (PropertyMapper<?> p : propertyMappers) {
            if (propertyNameSet == null || propertyNameSet.contains(p.getPropertyName())) {
                p.write(item, record);
            } else {
                p.skip(record);
            }
        }
    }
}
