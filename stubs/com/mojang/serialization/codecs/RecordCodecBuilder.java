// Stands in for DataFixerUpper's RecordCodecBuilder: an Instance holds saved fields.
package com.mojang.serialization.codecs;

import java.util.Map;

public final class RecordCodecBuilder {
	public record Instance<O>(Map<String, Object> fields) {
	}
}
