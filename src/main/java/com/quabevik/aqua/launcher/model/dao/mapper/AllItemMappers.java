/*
 * Builds, through reflection over @Column fields, a registry that ties each entity class to one
 * ItemMapper and an integer discriminator. Two maps hold the same mapper objects, one keyed by
 * class and one by discriminator, and addClass rejects a repeated key in either. read and write
 * visit the registered ancestors of an item's class from AbsItem downward, so properties are
 * always handled in one fixed order. Call setContext and setApplicationDataCache before
 * registering classes, because the Icon and ApplicationData mappers capture those values when they
 * are created.
 */
package com.quabevik.aqua.launcher.model.dao.mapper;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.ApplicationData;
import com.quabevik.aqua.launcher.model.ApplicationDataCache;
import com.quabevik.aqua.launcher.model.CellRect;
import com.quabevik.aqua.launcher.model.Icon;
import com.quabevik.aqua.launcher.model.IconDecorLayerData;
import com.quabevik.aqua.launcher.model.PackageInfoData;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.annotation.Column;
import com.quabevik.aqua.launcher.model.dao.annotation.Entity;
import com.quabevik.aqua.launcher.model.dao.mapper.types.ApplicationDataMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.BitmapMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.BooleanMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.CellRectMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.ComponentNameMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.IconDecorLayerDataMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.IconMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.IntMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.IntentMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.LongMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.PackageInfoDataMapper;
import com.quabevik.aqua.launcher.model.dao.mapper.types.StringMapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * The maps use Integer keys in a plain HashMap rather than the Android SparseArray the lint check
 * suggests.
 */
@SuppressLint("UseSparseArrays")
public class AllItemMappers implements Iterable<ItemMapper> {
    private final Map<Class<?>, ItemMapper> mappersByClazz = new HashMap<Class<?>, ItemMapper>();
    private final Map<Integer, ItemMapper> mappersByDiscriminator = new HashMap<Integer, ItemMapper>();
    
    private ApplicationDataCache appDataCache;
    private Context context;

    public void setApplicationDataCache(ApplicationDataCache appDataCache) {
        this.appDataCache = appDataCache;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The class check runs before the discriminator check. A repeated key in either map throws
     * IllegalStateException.
     */
    public ItemMapper addClass(Class<?> itemClazz, int discriminator) {
        ItemMapper itemMapper = new ItemMapper(itemClazz, discriminator);
        if (mappersByClazz.put(itemClazz, itemMapper) != null) {
            throw new IllegalStateException("Class already added!!");
        }
        if (mappersByDiscriminator.put(discriminator, itemMapper) != null) {
            throw new IllegalStateException("Duplicated discriminator!!");
        }
        return itemMapper;
    }

    @Override
    public Iterator<ItemMapper> iterator() {
        // Iterates HashMap values, so the order is unspecified.
        return mappersByClazz.values().iterator();
    }

    public void addEntityClasses(Class<?> ...clazzes) {
        for (Class<?> clazz : clazzes) {
            addEntityClass(clazz);
        }
    }

    /**
     * getDeclaredFields returns fields in no guaranteed order. Sorting by name fixes the order in
     * which columns are read and written, so fields "title" and "id" are always handled as "id",
     * then "title".
     */
    private static final Comparator<Field> FIELD_NAME_COMPARATOR = new Comparator<Field>() {
        @Override
        public int compare(Field lhs, Field rhs) {
            return lhs.getName().compareTo(rhs.getName());
        }
    };

    public ItemMapper addEntityClass(Class<?> clazz) {
        Entity entity = clazz.getAnnotation(Entity.class);
        if (entity == null) throw new IllegalArgumentException("clazz is not an Entity!");
        
        int discriminator = entity.discriminator();
        // A discriminator of -1 means assign one automatically. With {1, 2, 5} already registered
        // the new class gets 6, and the first class registered gets 1.
        if (discriminator == -1) {
            if (mappersByDiscriminator.isEmpty()) {
                discriminator = 1;
            } else {
                discriminator = Collections.max(mappersByDiscriminator.keySet()) + 1;
            }
        }
        
        ItemMapper itemMapper = addClass(clazz, discriminator);
        
        // Only fields declared on this class are mapped. Inherited columns are handled by the
        // superclass's own mapper during traverseMappers.
        Field[] fields = clazz.getDeclaredFields();
        Arrays.sort(fields, FIELD_NAME_COMPARATOR);
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) continue;
            
            // Only @Column fields are mapped, and their type must be exactly one of the types
            // listed in addPropertyMapper. A boxed Integer, for instance, does not match int.class
            // and throws.
            Class<?> type = field.getType();
            String propertyName = field.getName();
            addPropertyMapper(itemMapper, type, propertyName);
        }
        
        return itemMapper;
    }
    
    private void addPropertyMapper(ItemMapper itemMapper, Class<?> type, String propertyName) {
        if (type == int.class) {
            itemMapper.addPropertyMapper(new IntMapper(propertyName));
        } else if (type == long.class) {
            itemMapper.addPropertyMapper(new LongMapper(propertyName));
        } else if (type == String.class) {
            itemMapper.addPropertyMapper(new StringMapper(propertyName));
        } else if (type == Bitmap.class) {
            itemMapper.addPropertyMapper(new BitmapMapper(propertyName));
        } else if (type == Intent.class) {
            itemMapper.addPropertyMapper(new IntentMapper(propertyName));
        } else if (type == ComponentName.class) {
            itemMapper.addPropertyMapper(new ComponentNameMapper(propertyName));
        } else if (type == CellRect.class) {
            itemMapper.addPropertyMapper(new CellRectMapper(propertyName));
        } else if (type == ApplicationData.class) {
            itemMapper.addPropertyMapper(new ApplicationDataMapper(propertyName, appDataCache));
        } else if (type == Icon.class) {
            itemMapper.addPropertyMapper(new IconMapper(propertyName, context));
        } else if (type == boolean.class) {
            itemMapper.addPropertyMapper(new BooleanMapper(propertyName));
        } else if (type == IconDecorLayerData.class) {
            itemMapper.addPropertyMapper(new IconDecorLayerDataMapper(propertyName));
        } else if (type == PackageInfoData.class) {
            itemMapper.addPropertyMapper(new PackageInfoDataMapper(propertyName));
        } else {
            throw new IllegalArgumentException("Unexpected type!!");
        }
    }

    public ItemMapper getMapperForClass(Class<?> clazz) {
        return mappersByClazz.get(clazz);
    }

    public ItemMapper getMapperForDiscriminator(int discriminator) {
        return mappersByDiscriminator.get(discriminator);
    }

    public Class<?> getClassForDiscriminator(int discriminator) {
        return getMapperForDiscriminator(discriminator).getItemClass();
    }
    
    public int getDiscriminatorForClass(Class<?> clazz) {
        return getMapperForClass(clazz).getDiscriminator();
    }

    /**
     * The class needs a no-argument constructor that newInstance can call. Any reflection failure
     * is rethrown as a RuntimeException.
     */
    public AbsItem newItemInstance(int discriminator) {
        try {
            return (AbsItem)getClassForDiscriminator(discriminator).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static interface MapperCallback {
        void map(ItemMapper mapper);
    }
    
    /**
     * clazz must be AbsItem or a subclass of it, and must itself be registered. Superclasses that
     * are not registered are skipped. The list is built from the class upward and then run
     * backward, so for C extends B extends AbsItem the callbacks run AbsItem, then B, then C.
     */
    public void traverseMappers(Class<?> clazz, MapperCallback callback) {
        List<ItemMapper> mappers = new ArrayList<ItemMapper>();
        
        ItemMapper mapper = mappersByClazz.get(clazz);
        if (mapper == null) throw new IllegalArgumentException("ItemMapper is not defined for " + clazz);
        mappers.add(mapper);
        
        // When clazz is AbsItem itself the loop does not run, and only its own mapper is used.
        while (clazz != AbsItem.class) {
            clazz = clazz.getSuperclass();
            
            ItemMapper parentMapper = mappersByClazz.get(clazz);
            if (parentMapper != null) {
                mappers.add(parentMapper);
            }
        }
        
        for (ListIterator<ItemMapper> i = mappers.listIterator(mappers.size()); i.hasPrevious();) {
            ItemMapper parentMapper = i.previous();
            callback.map(parentMapper);
        }
    }

    /**
     * read and write both use the same traversal and the same name filter, so a record is consumed
     * in the same order in which it was written.
     */
    public void read(final AbsItem item, final InputRecord record, final String... propertyNames) {
        traverseMappers(item.getClass(), new MapperCallback() {
            @Override
            public void map(ItemMapper mapper) {
                mapper.read(item, record, propertyNames);
            }
        });
    }

    public void write(final AbsItem item, final OutputRecord record, final String... propertyNames) {
        traverseMappers(item.getClass(), new MapperCallback() {
            @Override
            public void map(ItemMapper mapper) {
                mapper.write(item, record, propertyNames);
            }
        });
    }
}
