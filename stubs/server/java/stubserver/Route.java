/* Part of the stand-in server (see StandInServer): the reply to one path. */
package stubserver;

public interface Route {

    Reply answer(Request request);
}
