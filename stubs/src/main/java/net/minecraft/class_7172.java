package net.minecraft;

/** Stand-in for the host's SimpleOption, not the game's code. */
public class class_7172<T> {
    public T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }
}
