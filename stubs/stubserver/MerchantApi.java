/*
 * Part of the server stand-in (see StubServer): the merchant set-up paths.
 */
package stubserver;

class MerchantApi {

    static void register(StubServer server) {
    }
}
