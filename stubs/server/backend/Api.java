package backend;

/**
 * Backend stand-in: one area's endpoints. Each area's class backend.AREAApi registers its paths
 * and is listed in Backend.
 */
public interface Api {
    void register(Routes routes);
}
