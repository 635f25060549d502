/*
 * Runs one Retrofit call for each call() on a worker executor and hands the outcome to a callback
 * on a second executor. A subclass supplies only getResponse, which builds the call from the
 * request. The base executes that call synchronously on the worker, sorts the reply into a body or
 * an exception, and posts onSuccess or onFailure. stop() sets a flag that both threads read, after
 * which no further result is delivered.
 */
package com.fenvibex.appcore.usecases;

import com.fenvibex.appcore.callbacks.ResponseCallback;
import com.fenvibex.appcore.excutor.Executors;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseUseCase<T1, T2, T3> {
    private Executor workerExecutor, callbackExecutor;
    private volatile boolean isStop = false;

    private BaseUseCase(Executor workerExecutor, Executor callbackExecutor) {
        this.workerExecutor = workerExecutor;
        this.callbackExecutor = callbackExecutor;
        // If either executor is null, IllegalArgumentException is thrown and construction fails,
        // so no instance is left with a null executor.
        if (workerExecutor == null) {
            throw new IllegalArgumentException("Worker executor cannot be null");
        }
        if (callbackExecutor == null) {
            throw new IllegalArgumentException("Callback executor cannot be null");
        }
    }

    public BaseUseCase() {
        this(Executors.worker(), Executors.mainThread());
    }

    private void submitTask(Runnable task) {
        workerExecutor.execute(task);
    }

    private void runOnCallbackExecutor(Runnable task) {
        callbackExecutor.execute(task);
    }

    public void call(final T1 request, final T3 responseCallback) {
        submitTask(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<T2> call = getResponse(request);
                    // execute() blocks this worker thread until the reply arrives. A network error
                    // surfaces as an IOException, which the catch below turns into onFailure.
                    Response<T2> response = call.execute();
                    // A successful status with a null body is treated as a failure and reaches
                    // onFailure through the catch below, with the server's error text, else its
                    // status message.
                    if (response.isSuccessful() && response.body() != null) {
                        notifyCallBack(response.body(), null, responseCallback);
                    } else {
                        // Reading errorBody().string() can itself throw an IOException, which also
                        // ends up in onFailure.
                        throw new Exception(response.errorBody() != null ? response.errorBody().string() : response.message());
                    }
                } catch (Exception e) {
                    notifyCallBack(null, e, responseCallback);
                }
            }
        });
    }

    private void notifyCallBack(final T2 data, final Exception e, final T3 responseCallback) {
        // After stop, results that finish later are dropped, also those already posted; the
        // request itself still runs.
        if (isStop){
            return;
        }
        runOnCallbackExecutor(new Runnable() {
            @Override
            public void run() {
                if (isStop) {
                    return;
                }
                // The raw cast requires T3 to be a ResponseCallback. Any other type fails with
                // ClassCastException on the callback executor, outside the catch in call().
                if (data != null) {
                    ((ResponseCallback) responseCallback).onSuccess(data);
                } else {
                    ((ResponseCallback) responseCallback).onFailure(e);
                }
            }
        });
    }

    protected abstract Call<T2> getResponse(T1 request);


    public void stop() {
        // The flag is never reset, so a stopped instance never delivers a result again and a new
        // instance is needed.
        isStop = true;
    }
}
