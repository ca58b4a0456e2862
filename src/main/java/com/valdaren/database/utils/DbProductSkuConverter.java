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


    private String encode(String tab) {
        return Base64.encodeToString(tab.getBytes(), Base64.NO_WRAP);
    }

    private String decode(String tab) {
        byte[] bb = Base64.decode(tab, Base64.NO_WRAP);
        return new String(bb, Charset.forName("utf8"));
    }

    @Override
    public String convertToDatabaseValue(List<DbProductSku> products) {
        StringBuilder stringBuilder = new StringBuilder();
        for (DbProductSku product : products) {
            String tab = gson.toJson(product);
            if (tab == null) {
                continue;
            }
            stringBuilder.append(encode(tab)).append(",");
        }
        return stringBuilder.toString();
    }

    @Override
    public List<DbProductSku> convertToEntityProperty(String databaseValue) {
        DbProductSku user;
        ArrayList<DbProductSku> list = new ArrayList<>();
        String[] products = databaseValue.split(",");
        for (String product : products) {
            String _product = decode(product);
            if (TextUtils.isEmpty(_product)) {
                continue;
            }
            try {
                user = gson.fromJson(_product, DbProductSku.class);
                list.add(user);
            } catch (Exception e) {
                Log.e("ee", e.getMessage());
            }
        }

        return list;
    }
}
