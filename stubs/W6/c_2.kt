// Plain declaration of ktor's HttpClientCall (shrunk W6.c_2) for app/network/response.
package W6

class c_2
