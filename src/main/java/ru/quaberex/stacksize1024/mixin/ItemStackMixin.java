/*
 * Raises the stack count limits of class_1799 through StackSize1024Mod: it patches the result of
 * method_7914, the serialized count bound and two codec validation checks, and it wraps the packet
 * codec. Validation and packet decoding use getCodecValidationLimit and not the patched
 * method_7914, so the limit a stack reports can differ from the limit enforced when data is read.
 */
package ru.quaberex.stacksize1024.mixin;

import io.netty.handler.codec.DecoderException;

import net.minecraft.class_1799;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.quaberex.stacksize1024.StackSize1024Mod;

@Mixin(class_1799.class)
abstract class ItemStackMixin {
    /**
     * Runs after the original method_7914 body; getConfiguredStackLimit receives that result and
     * returns the value used in its place.
     */
    @Inject(method = "method_7914", at = @At("RETURN"), cancellable = true)
    private void stacksize1024$raiseStackMaxCount(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(StackSize1024Mod.getConfiguredStackLimit(cir.getReturnValue()));
    }

    // Replaces the serialized count upper bound of 99
    @ModifyConstant(
            method = "method_57371(Lcom/mojang/serialization/codecs/RecordCodecBuilder$Instance;)Lcom/mojang/datafixers/kinds/App;",
            constant = @Constant(intValue = 99),
            require = 0
    )
    private static int stacksize1024$raiseSerializedStackLimit(int original) {
        // The original argument is ignored, so each 99 matched in that codec builder becomes
        // ABSOLUTE_STACK_LIMIT; require = 0 lets the mixin apply even if no such constant is
        // found.
        return StackSize1024Mod.ABSOLUTE_STACK_LIMIT;
    }

    /**
     * Inside method_57372, the call to method_7914 on the stack being checked is swapped out, so
     * the check compares against getCodecValidationLimit.
     */
    @Redirect(
            method = "method_57372(Lnet/minecraft/class_1799;)Lcom/mojang/serialization/DataResult;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1799;method_7914()I"
            )
    )
    private static int stacksize1024$useHardLimitForValidation(class_1799 stack) {
        return StackSize1024Mod.getCodecValidationLimit(stack);
    }

    /**
     * Same swap in method_59691; with require = 0 the redirect is skipped without error if that
     * call is absent.
     */
    @Redirect(
            method = "method_59691(Lnet/minecraft/class_9323;)Lcom/mojang/serialization/DataResult;",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1799;method_7914()I"
            ),
            require = 0
    )
    private static int stacksize1024$useHardLimitForComponentValidation(class_1799 stack) {
        return StackSize1024Mod.getCodecValidationLimit(stack);
    }

    // Wraps the packet codec so decoded counts are checked against the codec validation limit
    @Inject(method = "method_59693", at = @At("HEAD"), cancellable = true)
    private static void stacksize1024$createPacketCodec(
            class_9139<class_9129, class_1799> basePacketCodec,
            CallbackInfoReturnable<class_9139<class_9129, class_1799>> cir
    ) {
        // Setting a return value at HEAD cancels the original method, so this wrapper is the only
        // codec it yields; both directions delegate to basePacketCodec.
        cir.setReturnValue(new class_9139<class_9129, class_1799>() {
            @Override
            public class_1799 decode(class_9129 buf) {
                class_1799 stack = basePacketCodec.decode(buf);
                int maxCount = StackSize1024Mod.getCodecValidationLimit(stack);
                // A stack for which method_7960 is true is never rejected. For a non-empty stack
                // with maxCount 64, a count of 65 throws and 64 passes.
                if (!stack.method_7960() && stack.method_7947() > maxCount) {
                    throw new DecoderException(
                            "Stack count " + stack.method_7947() + " exceeds max " + maxCount);
                }
                return stack;
            }

            @Override
            public void encode(class_9129 buf, class_1799 stack) {
                // Outgoing stacks are passed through unchecked; only decoded counts are limited.
                basePacketCodec.encode(buf, stack);
            }
        });
    }
}
