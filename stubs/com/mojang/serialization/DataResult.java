// Stands in for DataFixerUpper's DataResult: a value, or the reason why there is none.
package com.mojang.serialization;

import com.mojang.datafixers.kinds.App;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Unlike DataFixerUpper's DataResult, this stub keeps no partial result and no lifecycle.
 */
public final class DataResult<R> implements App<DataResult<?>, R> {
	private final R result;
	private final Supplier<String> error;

	private DataResult(R result, Supplier<String> error) {
		this.result = result;
		this.error = error;
	}

	public static <R> DataResult<R> success(R result) {
		return new DataResult<>(result, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		return new DataResult<>(null, message);
	}

	public Optional<R> result() {
		return Optional.ofNullable(this.result);
	}

	public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> function) {
		return this.error == null ? function.apply(this.result) : error(this.error);
	}
}
