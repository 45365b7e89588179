package com.fennora.xiyou.okhttp;

import com.fennora.xiyou.retrofit.BaseUrl;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Joins lists into one form value, and uploads image files to the imageupload endpoint.
 */
public class ImageUtil {

    /**
     * Joins the entries (picture addresses, openids) with commas: [a, b] gives "a,b".
     */
    public static String Spell(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * Joins text entries (interests, tags) with commas, the same way as Spell.
     */
    public static String SpellString(List<String> list) {
        return Spell(list);
    }

    /**
     * A multipart POST of the files, each as a "file[]" part, to BaseUrl.Img. The backend
     * answers the stored addresses in data.picaddress. The call is returned unenqueued.
     */
    public static Call UpLoad(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("file[]", files.get(i).getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), files.get(i)));
        }
        Request request = new Request.Builder().url(BaseUrl.Img).post(builder.build()).build();
        return OkHttpUtil.getInstance().getOkHttpClient().newCall(request);
    }
}
