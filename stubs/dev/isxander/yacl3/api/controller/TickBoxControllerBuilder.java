// Stand-in for YetAnotherConfigLib's tick box: keeps any value.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/**
 * create ignores its option here, unlike YetAnotherConfigLib.
 */
public final class TickBoxControllerBuilder implements ControllerBuilder<Boolean> {
    private TickBoxControllerBuilder() {
    }

    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        return new TickBoxControllerBuilder();
    }

    @Override
    public Boolean accept(Boolean requested) {
        return requested;
    }
}
