/*
 * Replaces the results of class_1735's two limit methods after they run. The no-argument
 * method_7675 goes through getInventoryStackLimit, and method_7676, which takes a stack, goes
 * through getConfiguredStackLimit; each receives the original result.
 */
package ru.quaberex.stacksize1024.mixin;

import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.quaberex.stacksize1024.StackSize1024Mod;

@Mixin(class_1735.class)
abstract class SlotMixin {
    @Inject(method = "method_7675()I", at = @At("RETURN"), cancellable = true)
    private void stacksize1024$raiseSlotStackLimit(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(StackSize1024Mod.getInventoryStackLimit(cir.getReturnValue()));
    }

    /**
     * Shares its handler name with the method above but has a different parameter list, so the two
     * are separate overloads; the stack argument itself is unused.
     */
    @Inject(method = "method_7676(Lnet/minecraft/class_1799;)I", at = @At("RETURN"), cancellable = true)
    private void stacksize1024$raiseSlotStackLimit(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(StackSize1024Mod.getConfiguredStackLimit(cir.getReturnValue()));
    }
}
