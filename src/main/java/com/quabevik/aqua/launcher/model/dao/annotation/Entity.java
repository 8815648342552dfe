/*
 * Runtime-retained class annotation, so the mappers can read it by reflection.
 */
package com.quabevik.aqua.launcher.model.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose Column fields are stored. discriminator is the type number kept with each
 * record; -1 lets AllItemMappers number the class in registration order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
    /**
     * The default -1 means no fixed type number.
     */
    int discriminator() default -1;
}
