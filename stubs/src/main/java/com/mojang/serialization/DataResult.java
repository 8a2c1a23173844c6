// Stand-in for DataFixerUpper's com.mojang.serialization.DataResult: only what Colonial Delight uses.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final Optional<R> result;
    private final Optional<PartialResult<R>> error;

    private DataResult(Optional<R> result, Optional<PartialResult<R>> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(Optional.of(result), Optional.empty());
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(Optional.empty(), Optional.of(new PartialResult<>(message)));
    }

    public Optional<R> result() {
        return result;
    }

    public Optional<PartialResult<R>> error() {
        return error;
    }

    /**
     * In DataFixerUpper an error may carry a partial result, which this method returns. Errors in
     * this stub never hold one, so an error gives empty.
     */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        error.ifPresent(e -> onError.accept(e.message()));
        return result;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return result.isPresent() ? success(f.apply(result.get())) : error(error.get().message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        return result.isPresent() ? f.apply(result.get()) : error(error.get().message);
    }

    DataResult<R> inField(String name) {
        return result.isPresent() ? this : error(() -> name + ": " + error.get().message());
    }

    @Override
    public String toString() {
        return result.map(r -> "DataResult.Success[" + r + "]").orElseGet(() -> "DataResult.Error[" + error.get().message() + "]");
    }

    public static final class PartialResult<R> {
        private final Supplier<String> message;

        PartialResult(Supplier<String> message) {
            this.message = message;
        }

        public String message() {
            return message.get();
        }
    }
}
