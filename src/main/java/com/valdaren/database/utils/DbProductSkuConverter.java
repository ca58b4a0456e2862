/*
 * Converts a list of DbProductSku to and from one database string for greenDAO. Each SKU is
 * serialized to JSON by Gson, Base64-encoded without line wraps and followed by a comma, and
 * reading splits on commas and reverses both steps. Commas cannot appear in Base64 output, so they
 * work as separators.
 */
package com.valdaren.database.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.valdaren.database.entity.DbProductSku;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbProductSkuConverter implements PropertyConverter<List<DbProductSku>, String> {
    private Gson gson = new Gson();


    private String encode(String json) {
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    private String decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
        return new String(bytes, Charset.forName("utf8"));
    }

    @Override
    public String convertToDatabaseValue(List<DbProductSku> skus) {
        StringBuilder stringBuilder = new StringBuilder();
        for (DbProductSku sku : skus) {
            String json = gson.toJson(sku);
            if (json == null) {
                continue;
            }
            stringBuilder.append(encode(json)).append(",");
        }
        return stringBuilder.toString();
    }

    @Override
    public List<DbProductSku> convertToEntityProperty(String databaseValue) {
        ArrayList<DbProductSku> list = new ArrayList<>();
        // split drops trailing empty strings, so the final comma adds no entry. An empty stored
        // value yields one empty piece, which decodes to an empty string and is skipped below,
        // giving an empty list.
        String[] encodedSkus = databaseValue.split(",");
        for (String encodedSku : encodedSkus) {
            String json = decode(encodedSku);
            if (TextUtils.isEmpty(json)) {
                continue;
            }
            try {
                list.add(gson.fromJson(json, DbProductSku.class));
            } catch (Exception e) {
                Log.e("ee", e.getMessage());
            }
        }

        return list;
    }
}
