package net.minecraft;

/** Stand-in for the host's Sprite: it knows only its texture id; not the game's code. */
public class class_1058 {
    public final class_2960 id;

    public class_1058(class_2960 id) {
        this.id = id;
    }
}
