// Plain declaration of ktor's GMTDate (shrunk n7.b_2) for app/network/response.
package n7

class b_2
