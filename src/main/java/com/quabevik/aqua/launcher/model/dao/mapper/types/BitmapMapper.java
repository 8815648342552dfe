/*
 * Persists Bitmap properties as PNG-encoded byte arrays. The static marshall and unmarshall
 * helpers are also called by IconMapper to encode bitmaps inside its larger records.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

import java.io.ByteArrayOutputStream;

public class BitmapMapper extends PropertyMapper<Bitmap> {

	public BitmapMapper(String propertyName) {
		super(Bitmap.class, propertyName);
	}

	public static byte[] marshall(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the encoder ignores the quality argument of 100.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
		return bos.toByteArray();
	}
	
	public static Bitmap unmarshall(byte[] bitmapBytes) {
		// Decodes the whole array. BitmapFactory returns null when the bytes are not a decodable
		// image.
		return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
	}

	@Override
	public void skip(SkippableRecord record) {
		record.skipBytes();
	}

	@Override
	protected Bitmap read(InputRecord record) {
		byte[] iconBytes = record.readBytes();
		// A null byte array stands for a null bitmap, matching how write encodes null below.
		return (iconBytes == null ? null : unmarshall(iconBytes));
	}

	@Override
	protected void write(OutputRecord record, Bitmap value) {
		byte[] iconBytes = null;
		if (value != null)
			iconBytes = marshall(value);
		record.writeBytes(iconBytes);
	}

}
