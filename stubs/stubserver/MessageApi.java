/*
 * Part of the server stand-in (see StubServer): the message paths.
 */
package stubserver;

class MessageApi {

    static void register(StubServer server) {
    }
}
