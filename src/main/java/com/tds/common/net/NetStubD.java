/*
 * Empty package-private class with no fields or methods.
 */
package com.tds.common.net;

class NetStubD {
}
