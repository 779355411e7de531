/*
 * A retryWhen handler that turns the error stream of the retried Observable into a signal stream:
 * each timer emission returned here makes retryWhen subscribe again, and each error returned ends
 * the retrying with that error.
 */
package com.alrania.judicial.http.downlaod.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * retryWhen function: a connection failure or timeout is retried up to count times, waiting
 * delay ms plus increaseDelay ms more on each further try; any other error is passed on.
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private int count = 3;
    private long delay = 3000;
    private long increaseDelay = 3000;

    public RetryWhenNetworkException() {
    }

    /**
     * count is the number of retries, not attempts: with count 3 the source may run four times in
     * all.
     */
    public RetryWhenNetworkException(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // Each error is paired with its 1-based number from a range of count + 1 values, so with
        // count 3 the errors are numbered 1 to 4.
        return errors.zipWith(Observable.range(1, count + 1), new Func2<Throwable, Integer, Wrapper>() {
            @Override
            public Wrapper call(Throwable throwable, Integer integer) {
                return new Wrapper(throwable, integer);
            }
        }).flatMap(new Func1<Wrapper, Observable<?>>() {
            @Override
            public Observable<?> call(Wrapper wrapper) {
                // The error numbered count + 1 is never retried, even when it is a network error,
                // so it reaches the subscriber.
                if ((wrapper.throwable instanceof ConnectException
                        || wrapper.throwable instanceof SocketTimeoutException
                        || wrapper.throwable instanceof TimeoutException)
                        && wrapper.index < count + 1) {
                    // With the defaults the three retries wait 3000, 6000 and 9000 ms (3000 +
                    // (index - 1) * 3000 for index 1, 2, 3).
                    return Observable.timer(delay + (wrapper.index - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(wrapper.throwable);
            }
        });
    }

    private static class Wrapper {
        private final int index;
        private final Throwable throwable;

        Wrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }
}
