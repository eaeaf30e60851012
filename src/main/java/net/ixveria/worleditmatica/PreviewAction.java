/*
 * Actions a client can ask the server to apply to its preview.
 */
package net.ixveria.worleditmatica;

public enum PreviewAction {
    TOGGLE,
    PASTE,
    STOP
}
