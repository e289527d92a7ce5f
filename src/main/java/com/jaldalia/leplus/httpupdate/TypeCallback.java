/*
 * Base for request callbacks. The constructor reads the type argument a subclass gives its direct
 * superclass and stores it in valueType, which RequestCallback uses to deliver either the raw body
 * string or a Gson-parsed object.
 */
package com.jaldalia.leplus.httpupdate;

import android.util.Log;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class TypeCallback<T> {

    public abstract void onRequest(Request request);

    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onResponseCode(Response response, int rc);

    public abstract void onResponseError(Response response, int rc, Exception e);

    public abstract void onRequestFailure(Request request, Exception e);


    // 子类声明的类型参数
    public Type valueType;

    public TypeCallback() {
        valueType = resolveTypeArgument(getClass());
        Log.e("BaseCallBack mType", "   mType:" + valueType.toString());
    }


    //    根据子类在生成时传入的类型参数转换具体的class对象
    static Type resolveTypeArgument(Class<?> subclass) {
        // Only the direct superclass is inspected. For example, class UserCallback extends
        // TypeCallback<List<User>> yields List<User>, while a subclass whose parent has no type
        // argument gets a plain Class back and throws.
        Type superClass = subclass.getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

}
