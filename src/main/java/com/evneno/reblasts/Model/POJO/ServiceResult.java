/*
 * Generic response wrapper that adds a typed Data payload to the success and message state kept by
 * BaseResult.
 */
package com.evneno.reblasts.Model.POJO;

import com.evneno.reblasts.Enum.Enums;

/**
 * Data wrapper for parsing service JSON responses
 * @param <T> data type
 */
public class ServiceResult<T> extends BaseResult {
    /**
     * Set only by the Class constructor; the other constructors leave it null.
     */
    public Class<T> typeParameterClass = null;
    public T Data;


    public ServiceResult(Class<T> param) {
        typeParameterClass = param;
    }
    public ServiceResult() {

    }
    /**
     * Builds a success result with an empty message.
     */
    public ServiceResult(T data) {
        super(true, "");
        Data = data;
    }
    public ServiceResult(String message) {
        super(false, message);
    }
    public ServiceResult(Enums.ErrorMessageKeys errorMessageKey, String... args) {
        super(errorMessageKey, args);
    }


}
