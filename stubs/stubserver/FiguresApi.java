/*
 * Part of the server stand-in (see StubServer): the merchant figures and people paths.
 */
package stubserver;

class FiguresApi {

    static void register(StubServer server) {
    }
}
