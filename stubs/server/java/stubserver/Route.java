/*
 * Part of the stand-in server (see StandInServer): the reply to one path. The server makes it while it holds
 * the state's lock, so a route needs no lock of its own.
 */
package stubserver;

public interface Route {

    Reply answer(Request request);
}
