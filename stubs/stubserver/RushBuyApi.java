/*
 * Part of the server stand-in (see StubServer): the customer's flash-sale paths.
 */
package stubserver;

class RushBuyApi {

    static void register(StubServer server) {
    }
}
