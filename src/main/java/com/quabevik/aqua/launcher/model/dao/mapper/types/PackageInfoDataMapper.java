/*
 * Persists a PackageInfoData as a package name string followed by a version code int. The logic
 * lives in public static helpers that can be called without a mapper instance, and the instance
 * overrides only delegate to them. All three helpers must agree on the same two-field layout.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import com.quabevik.aqua.launcher.model.PackageInfoData;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

public class PackageInfoDataMapper extends PropertyMapper<PackageInfoData> {
    public static void skipFromRecord(SkippableRecord record) {
        // Must consume exactly the string and the int that writeToRecord emits.
        record.skipString();
        record.skipInt();
    }

    public static PackageInfoData readFromRecord(InputRecord record) {
        String packageName = record.readString();
        int versionCode = record.readInt();

        PackageInfoData value = null;
        // A null package name marks a null value. The version code is still read so the record
        // position advances, then discarded.
        if (packageName != null) {
            value = new PackageInfoData();
            value.setPackageName(packageName);
            value.setVersionCode(versionCode);
        }
        
        return value;
    }

    public static void writeToRecord(OutputRecord record, PackageInfoData value) {
        // A null value is written as a null name plus a version code of 0, keeping the field count
        // fixed at two.
        String packageName = null;
        int versionCode = 0;
        
        if (value != null) {
            packageName = value.getPackageName();
            versionCode = value.getVersionCode();
        }
        
        record.writeString(packageName);
        record.writeInt(versionCode);
    }
    
    public PackageInfoDataMapper(String propertyName) {
        super(PackageInfoData.class, propertyName);
    }

    @Override
    public void skip(SkippableRecord record) {
        skipFromRecord(record);
    }

    @Override
    protected PackageInfoData read(InputRecord record) {
        return readFromRecord(record);
    }

    @Override
    protected void write(OutputRecord record, PackageInfoData value) {
        writeToRecord(record, value);
    }
}
