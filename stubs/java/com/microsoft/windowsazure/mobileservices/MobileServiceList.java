// Stand-in for the Azure Mobile Apps Android client: the list a local read returns.
// Written for this project; not the original.
package com.microsoft.windowsazure.mobileservices;

import java.util.ArrayList;

public class MobileServiceList<E> extends ArrayList<E> {
}
