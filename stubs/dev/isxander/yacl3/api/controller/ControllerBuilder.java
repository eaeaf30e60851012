// Stand-in for YetAnotherConfigLib's controller: turns a requested value into one the option keeps.
package dev.isxander.yacl3.api.controller;

@FunctionalInterface
public interface ControllerBuilder<T> {
    T accept(T requested);
}
