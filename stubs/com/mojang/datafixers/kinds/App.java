// Stands in for DataFixerUpper's App: the type that a record codec's body returns.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
