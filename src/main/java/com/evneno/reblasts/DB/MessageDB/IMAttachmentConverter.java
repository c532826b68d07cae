package com.evneno.reblasts.DB.MessageDB;

import android.graphics.Bitmap;

import androidx.room.TypeConverter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evneno.reblasts.Model.POJO.IMAttachment;

import java.util.List;

/**
 * Stores a message's attachment list in one TEXT column as a JSON array. The local preview
 * bitmap stays out of the column: it is a picture in memory, not data of the attachment.
 */
public class IMAttachmentConverter {

    private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getDeclaredClass() == Bitmap.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    @TypeConverter
    public static String fromAttachmentList(List<IMAttachment> attachmentList) {
        return attachmentList == null ? null : gson.toJson(attachmentList);
    }

    @TypeConverter
    public static List<IMAttachment> toAttachmentList(String json) {
        return json == null ? null : gson.fromJson(json, new TypeToken<List<IMAttachment>>() {}.getType());
    }
}
