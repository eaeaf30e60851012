// Stand-in for YetAnotherConfigLib's slider: keeps a value within its range, on its steps.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/**
 * create ignores its option here, whereas YetAnotherConfigLib's builder keeps it for the slider.
 */
public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private int min;
    private int max;
    private int step = 1;

    private IntegerSliderControllerBuilder() {
    }

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(int step) {
        this.step = step;
        return this;
    }

    @Override
    public Integer accept(Integer requested) {
        int stepped = min + Math.round((requested - min) / (float) step) * step;
        return Math.max(min, Math.min(max, stepped));
    }
}
