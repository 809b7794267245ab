/*
 * Part of the server stand-in (see StubServer): the stores-and-cards paths.
 */
package stubserver;

class StoreCardApi {

    static void register(StubServer server) {
    }
}
