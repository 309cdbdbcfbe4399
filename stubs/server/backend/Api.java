package backend;

/**
 * Backend stand-in: one area's endpoints. Each area writes one class backend.AREAApi that
 * registers its paths, and adds one line to the list in Backend.
 */
public interface Api {
    void register(Routes routes);
}
