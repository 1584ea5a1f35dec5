package app;

/** Declared nowhere in the first commit: the options that app/ModalOptions extends. */
public class BaseOptions {
}
