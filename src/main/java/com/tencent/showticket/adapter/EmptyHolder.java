/*
 * Empty class with no fields or methods; instances hold no state.
 */
package com.tencent.showticket.adapter;

class EmptyHolder
{
}
