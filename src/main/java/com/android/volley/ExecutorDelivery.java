/*
 * Posts each request's lifecycle events and results onto one executor, either a wrapped handler or
 * one passed in. Ready and doing callbacks are dropped once the request is cancelled. Cancel
 * always finishes the request before calling deliveryCancel. Responses and errors run through
 * ResponseDeliveryRunnable, which checks for cancellation again when it runs, because a cancel can
 * land between posting and running.
 */
package com.android.volley;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers a request's events and results on the thread of the given handler. A request cancelled
 * before its result arrives is finished without any delivery.
 */
public class ExecutorDelivery implements ResponseDelivery {

    /**
     * Every post goes through this executor; with the Handler constructor, tasks run in the order
     * they were posted, because Handler.post queues each one at the end of its looper's message
     * queue.
     */
    private final Executor mResponsePoster;

    public ExecutorDelivery(final Handler handler) {
        // Wraps the handler as an Executor so both constructors share the same posting code.
        mResponsePoster = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public ExecutorDelivery(Executor executor) {
        mResponsePoster = executor;
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        // The request is marked delivered on the calling thread before posting. A later
        // not-modified network result in RequestTask then sees the mark and finishes without a
        // second delivery.
        request.markDelivered();
        request.addMarker("post-response");
        mResponsePoster.execute(new ResponseDeliveryRunnable(request, response, runnable));
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        request.addMarker("post-error");
        // The error is wrapped in a Response so it takes the same runnable path as a success.
        Response<?> response = Response.error(error);
        mResponsePoster.execute(new ResponseDeliveryRunnable(request, response, null));
    }

    @Override
    public void postReady(final Request<?> request) {
        mResponsePoster.execute(new Runnable() {
            @Override
            public void run() {
                // This check runs when the task runs, not when it is posted, so a cancel in
                // between still suppresses the callback.
                if (!request.isCanceled()) {
                    request.deliveryReady();
                }
            }
        });
    }

    @Override
    public void postDoing(final Request<?> request) {
        mResponsePoster.execute(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    request.deliveryDoing();
                }
            }
        });
    }

    @Override
    public void postCancel(final Request<?> request) {
        mResponsePoster.execute(new Runnable() {
            @Override
            public void run() {
                // Finish runs before deliveryCancel, so the owner's callback sees isProcess false
                // and the queue has already dropped the request; finish does nothing if the
                // request had already finished.
                request.finish("canceled");
                request.deliveryCancel();
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class ResponseDeliveryRunnable implements Runnable {
        private final Request mRequest;
        private final Response mResponse;
        private final Runnable mRunnable;

        ResponseDeliveryRunnable(Request request, Response response, Runnable runnable) {
            mRequest = request;
            mResponse = response;
            mRunnable = runnable;
        }

        @Override
        public void run() {
            // A request cancelled after the post is still finished, so its queue forgets it, but
            // no listener is called.
            if (mRequest.isCanceled()) {
                mRequest.finish("canceled-at-delivery");
                return;
            }
            if (mResponse.isSuccess()) {
                mRequest.deliverResponse(false, mResponse.result);
            } else {
                mRequest.deliverError(mResponse.error);
            }
            // An intermediate response leaves the request open for a later final one; only a
            // non-intermediate response finishes it.
            if (mResponse.intermediate) {
                mRequest.addMarker("intermediate-response");
            } else {
                mRequest.finish("done");
            }
            // The runnable runs after delivery and finish, and does not run at all when the
            // request was cancelled.
            if (mRunnable != null) {
                mRunnable.run();
            }
        }
    }
}
