/*
 * Turns a Req object into what HttpClient needs. The URL and method come from the @ApiRequest
 * annotation and are cached per class. The parameters come from the object's instance fields by
 * reflection, then go through the interceptor.
 */
package com.brilanix.shy.blockchain.http;

import com.google.gson.FieldNamingPolicy;
import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RequestHelper {

    /**
     * Keyed by concrete class. Entries stay until clearCache is called, so a changed BASE_URL is
     * picked up only after clearing.
     */
    private static final Map<Class<? extends Req>, Req.RequestConfig> configCache = new HashMap<>();

    private static ParamsInterceptor interceptor;

    private static Req.RequestConfig getRequestConfig(Req request) {
        Class<? extends Req> clazz = request.getClass();

        if (configCache.containsKey(clazz)) {
            return configCache.get(clazz);
        }

        // A Req class without @ApiRequest throws here every time it is sent, since nothing is
        // cached for it.
        if (!clazz.isAnnotationPresent(ApiRequest.class)) {
            throw new RuntimeException("请求参数不能为空 ---> " + clazz);
        }

        ApiRequest annotation = clazz.getAnnotation(ApiRequest.class);
        Req.RequestConfig requestConfig = new Req.RequestConfig();

        String path = annotation.path();
        // Joins base and path with exactly one slash. For example, base "b/" and "/p" give "b/p",
        // base "b" and "p" give "b/p", and base "b" and "/p" give "b/p".
        if (path.startsWith("/") && ZJUrl.BASE_URL.endsWith("/")) {
            path = path.substring(1);
        }

        requestConfig.url = ZJUrl.BASE_URL
                + (path.startsWith("/") || ZJUrl.BASE_URL.endsWith("/") ?
                path : "/" + path);
        requestConfig.method = annotation.method();

        configCache.put(clazz, requestConfig);

        return requestConfig;
    }

    static String getUrl(Req request) {
        Req.RequestConfig config = getRequestConfig(request);
        return config.url;
    }

    static Req.Method getMethod(Req request) {
        Req.RequestConfig config = getRequestConfig(request);
        return config.method;
    }

    /**
     * Takes every instance field, including inherited ones, under its Java name. Null fields are
     * left out. Strings are sent as they are, and other values as JSON, so int 5 becomes "5" and a
     * list becomes "[1,2]".
     */
    static Map<String, String> getParams(Req request) {
        Field[] fields = ReflectUtils.getAllInstanceFields(request.getClass());

        Map<String, String> params = new HashMap<>();

        for (Field field : fields) {
            field.setAccessible(true);
            String name = FieldNamingPolicy.IDENTITY.translateName(field);
            try {
                Object value = field.get(request);
                if (value != null) {
                    if (value instanceof String) {
                        params.put(name, value.toString());
                    } else {
                        params.put(name, JsonUtil.toJson(value));
                    }
                }
            } catch (IllegalAccessException ignore) {
            }
        }

        // With no interceptor, a new copy of the map is returned. With one, its result is returned
        // as it is.
        if (interceptor == null) {
            return new HashMap<>(params);
        }
        return interceptor.addParams(params);
    }

    public static void setInterceptor(ParamsInterceptor interceptor) {
        RequestHelper.interceptor = interceptor;
    }

    public static void clearCache() {
        configCache.clear();
    }
}
