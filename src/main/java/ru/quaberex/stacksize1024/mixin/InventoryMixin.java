/*
 * Replaces the return value of class_1263's method_5444 with a limit worked out by
 * StackSize1024Mod from the original value.
 */
package ru.quaberex.stacksize1024.mixin;

import net.minecraft.class_1263;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.quaberex.stacksize1024.StackSize1024Mod;

@Mixin(class_1263.class)
public interface InventoryMixin {
    /**
     * Updates the inventory stack limit to the value from the configuration.
     */
    @Inject(method = "method_5444", at = @At("RETURN"), cancellable = true)
    private void stacksize1024$raiseInventoryStackCap(CallbackInfoReturnable<Integer> cir) {
        // Because the injection point is RETURN, the original body has already run; its result
        // goes into getInventoryStackLimit, which picks the value that replaces it.
        cir.setReturnValue(StackSize1024Mod.getInventoryStackLimit(cir.getReturnValue()));
    }
}
