/*
 * Forms the non-empty cell of the semicolon instruction list: a head Instr and a tail InstrList,
 * hash-consed through the SharedObject factory. Lists are chains of these cells ended by
 * Emptysemicolon, and the inherited semicolon methods walk that chain for length, reverse and
 * printing. Head and tail are both Visitable, so strategies see them as children 0 and 1. Every
 * change yields a new cell from make.
 */
package tom.engine.adt.il.types.instrlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.Instr;
import tom.engine.adt.il.types.InstrList;
import tom.library.sl.Visitable;

public final class Conssemicolon extends semicolon implements Visitable {
  private Conssemicolon() {}
  private int hashCode;
  /**
   * Scratch instance reused by make, so the factory keeps a duplicate of it, never the prototype
   * itself.
   */
  private static Conssemicolon proto = new Conssemicolon();
  private Instr _Headsemicolon;
  private InstrList _Tailsemicolon;

  public static Conssemicolon make(Instr _Headsemicolon, InstrList _Tailsemicolon) {
    // The hash is set first because factory.build searches for an existing equal cell by hashCode
    // before checking equivalent.
    proto.initHashCode(_Headsemicolon, _Tailsemicolon);
    return (Conssemicolon) factory.build(proto);
  }

  private void init(Instr _Headsemicolon, InstrList _Tailsemicolon, int hashCode) {
    this._Headsemicolon = _Headsemicolon;
    this._Tailsemicolon = _Tailsemicolon;
    this.hashCode = hashCode;
  }

  private void initHashCode(Instr _Headsemicolon, InstrList _Tailsemicolon) {
    this._Headsemicolon = _Headsemicolon;
    this._Tailsemicolon = _Tailsemicolon;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Conssemicolon";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    Conssemicolon clone = new Conssemicolon();
    // The copy shares the same head and tail objects and keeps the hash already computed.
    clone.init(_Headsemicolon, _Tailsemicolon, hashCode);
    return clone;
  }

  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Conssemicolon tco = (Conssemicolon) ao;
    // Head decides first and the tail recurses, which gives a lexicographic order over the
    // elements: comparing [x,y] with [x,z] falls through to the tails and compares y with z.
    int _HeadsemicolonCmp = _Headsemicolon.compareToLPO(tco._Headsemicolon);
    if(_HeadsemicolonCmp != 0) {
      return _HeadsemicolonCmp;
    }
    int _TailsemicolonCmp = _Tailsemicolon.compareToLPO(tco._Tailsemicolon);
    if(_TailsemicolonCmp != 0) {
      return _TailsemicolonCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Hash order is checked before any element, so lists are not ordered by content unless their
    // hashes collide.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Conssemicolon tco = (Conssemicolon) ao;
    int _HeadsemicolonCmp = _Headsemicolon.compareTo(tco._Headsemicolon);
    if(_HeadsemicolonCmp != 0) {
      return _HeadsemicolonCmp;
    }
    int _TailsemicolonCmp = _Tailsemicolon.compareTo(tco._Tailsemicolon);
    if(_TailsemicolonCmp != 0) {
      return _TailsemicolonCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Conssemicolon) {
      Conssemicolon peer = (Conssemicolon) obj;
      // Head and tail are both hash-consed, so identity stands for structural equality.
      return _Headsemicolon == peer._Headsemicolon && _Tailsemicolon == peer._Tailsemicolon;
    }
    return false;
  }

  public boolean isConssemicolon() {
    return true;
  }

  public Instr getHeadsemicolon() {
    return _Headsemicolon;
  }

  /**
   * Returns a new cell with the same tail; lists are never changed in place.
   */
  public InstrList setHeadsemicolon(Instr set_arg) {
    return make(set_arg, _Tailsemicolon);
  }

  public InstrList getTailsemicolon() {
    return _Tailsemicolon;
  }

  public InstrList setTailsemicolon(InstrList set_arg) {
    return make(_Headsemicolon, set_arg);
  }

  public ATerm toATerm() {
    // Writes the nested cons form Conssemicolon(head, tail), one level per element ending in
    // Emptysemicolon(), not the flat semicolon(...) form that semicolon.fromTerm reads.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_Headsemicolon.toATerm(), _Tailsemicolon.toATerm()});
  }

  public static InstrList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Reads the nested cons form. A head or tail that the delegated fromTerm does not
        // recognise comes back null and then fails inside hashFunction.
        return make(Instr.fromTerm(appl.getArgument(0)),
            InstrList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _Headsemicolon;
      case 1: return _Tailsemicolon;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // The index fixes the cast: child 0 must be an Instr and child 1 an InstrList, otherwise
      // ClassCastException.
      case 0: return make((Instr) v, _Tailsemicolon);
      case 1: return make(_Headsemicolon, (InstrList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Instr) childs[0], (InstrList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_Headsemicolon, _Tailsemicolon};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x4b492000;
    c = getArity();
    // The head hash is shifted by 8 so that the same two hashes in head and tail positions swapped
    // give a different sum.
    a += (_Headsemicolon.hashCode() << 8);
    a += _Tailsemicolon.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}
