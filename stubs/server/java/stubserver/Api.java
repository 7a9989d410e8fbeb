/* Part of the stand-in server (see StandInServer): a group of endpoints, found in package stubserver.api. */
package stubserver;

public interface Api {

    void register(StandInServer server);
}
