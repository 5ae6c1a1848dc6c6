// Stand-in for the Tencent TAC SDK core: base class of the TAC services.
package com.tencent.tac;

public abstract class TACBaseService {
}
