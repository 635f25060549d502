/*
 * Generic callback that receives either a typed result on success or the exception on failure.
 */
package com.fenvibex.appcore.callbacks;

public interface ResponseCallback<T> {
    void onSuccess(T message);

    void onFailure(Exception e);
}
