/*
 * Holds a production node with four children: a name string, a field list, a codomain type and an
 * option. Its simple name is the same as its supertype's, so every reference to the supertype is
 * written fully qualified, and an unqualified Production means this concrete class. Construction
 * always passes through make, which fills the reusable proto, computes the hash and calls
 * factory.build; duplicate makes the copy kept for a new value. The name is compared by content,
 * wrapped in VisitableBuiltin for traversal and written as a quoted ATerm constant. The other
 * children are nodes compared by reference.
 */
package tom.gom.adt.gom.types.production;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.FieldList;
import tom.gom.adt.gom.types.GomType;
import tom.gom.adt.gom.types.Option;
import tom.library.sl.Visitable;
import tom.library.sl.VisitableBuiltin;

public final class Production extends tom.gom.adt.gom.types.Production implements Visitable {
  private Production() {}
  private int hashCode;
  /**
   * A working copy that every make call reuses and overwrites.
   */
  private static Production proto = new Production();
  private String _Name;
  private FieldList _DomainList;
  private GomType _Codomain;
  private Option _Option;

  /**
   * All four arguments must be non-null, because hashFunction calls hashCode on each one.
   */
  public static Production make(String _Name, FieldList _DomainList, GomType _Codomain, Option _Option) {
    proto.initHashCode(_Name, _DomainList, _Codomain, _Option);
    return (Production) factory.build(proto);
  }

  private void init(String _Name, FieldList _DomainList, GomType _Codomain, Option _Option, int hashCode) {
    this._Name = _Name;
    this._DomainList = _DomainList;
    this._Codomain = _Codomain;
    this._Option = _Option;
    this.hashCode = hashCode;
  }

  private void initHashCode(String _Name, FieldList _DomainList, GomType _Codomain, Option _Option) {
    this._Name = _Name;
    this._DomainList = _DomainList;
    this._Codomain = _Codomain;
    this._Option = _Option;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "Production";
  }

  private int getArity() {
    return 4;
  }

  /**
   * Copies the fields and cached hash into a new node, so the next make can overwrite proto
   * without changing the stored node.
   */
  public SharedObject duplicate() {
    Production clone = new Production();
    clone.init(_Name, _DomainList, _Codomain, _Option, hashCode);
    return clone;
  }

  /**
   * Prints Production(name,domain,codomain,option), with the name in quoted ATerm form.
   */
  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("Production(");
    buffer.append(atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)).toString());
    buffer.append(",");
    _DomainList.toStringBuilder(buffer);
    buffer.append(",");
    _Codomain.toStringBuilder(buffer);
    buffer.append(",");
    _Option.toStringBuilder(buffer);
    buffer.append(")");
  }

  /**
   * Orders by symbol name, then name, domain list, codomain and option. Two distinct nodes that
   * are equal on all of these throw.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Production tco = (Production) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _DomainListCmp = _DomainList.compareToLPO(tco._DomainList);
    if(_DomainListCmp != 0) {
      return _DomainListCmp;
    }
    int _CodomainCmp = _Codomain.compareToLPO(tco._Codomain);
    if(_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _OptionCmp = _Option.compareToLPO(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash comparison comes first, so two productions are ordered by hash unless their hashes
    // tie.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    Production tco = (Production) ao;
    int _NameCmp = _Name.compareTo(tco._Name);
    if(_NameCmp != 0) {
      return _NameCmp;
    }
    int _DomainListCmp = _DomainList.compareTo(tco._DomainList);
    if(_DomainListCmp != 0) {
      return _DomainListCmp;
    }
    int _CodomainCmp = _Codomain.compareTo(tco._Codomain);
    if(_CodomainCmp != 0) {
      return _CodomainCmp;
    }
    int _OptionCmp = _Option.compareTo(tco._Option);
    if(_OptionCmp != 0) {
      return _OptionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof Production) {
      Production peer = (Production) obj;
      // The name is compared with equals, and the node children with ==.
      return _Name.equals(peer._Name) && _DomainList == peer._DomainList && _Codomain == peer._Codomain && _Option == peer._Option;
    }
    return false;
  }

  public boolean isProduction() {
    return true;
  }

  public String getName() {
    return _Name;
  }

  /**
   * Returns the general supertype, but the node built is still this concrete class.
   */
  public tom.gom.adt.gom.types.Production setName(String set_arg) {
    return make(set_arg, _DomainList, _Codomain, _Option);
  }

  public FieldList getDomainList() {
    return _DomainList;
  }

  public tom.gom.adt.gom.types.Production setDomainList(FieldList set_arg) {
    return make(_Name, set_arg, _Codomain, _Option);
  }

  public GomType getCodomain() {
    return _Codomain;
  }

  public tom.gom.adt.gom.types.Production setCodomain(GomType set_arg) {
    return make(_Name, _DomainList, set_arg, _Option);
  }

  public Option getOption() {
    return _Option;
  }

  public tom.gom.adt.gom.types.Production setOption(Option set_arg) {
    return make(_Name, _DomainList, _Codomain, set_arg);
  }

  /**
   * The name is encoded as a quoted nullary application, which fromTerm turns back into a String
   * through getName.
   */
  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {atermFactory.makeAppl(atermFactory.makeAFun(_Name, 0, true)), _DomainList.toATerm(), _Codomain.toATerm(), _Option.toATerm()});
  }

  public static tom.gom.adt.gom.types.Production fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // Each argument is decoded by the fromTerm of its matching type; argument 0 must be an
        // ATermAppl.
        return make(((ATermAppl) appl.getArgument(0)).getName(),
            FieldList.fromTerm(appl.getArgument(1)),
            GomType.fromTerm(appl.getArgument(2)),
            Option.fromTerm(appl.getArgument(3)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 4;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      // The name is wrapped in a new VisitableBuiltin on each call.
      case 0: return new VisitableBuiltin<String>(_Name);
      case 1: return _DomainList;
      case 2: return _Codomain;
      case 3: return _Option;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // Unwraps the builtin and casts its value to String; any other payload type throws
      // ClassCastException.
      case 0: return make((String) ((VisitableBuiltin) v).getBuiltin(), _DomainList, _Codomain, _Option);
      case 1: return make(_Name, (FieldList) v, _Codomain, _Option);
      case 2: return make(_Name, _DomainList, (GomType) v, _Option);
      case 3: return make(_Name, _DomainList, _Codomain, (Option) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Requires exactly four children, in getChildren order.
   */
  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 4) {
      return make((String) ((VisitableBuiltin) childs[0]).getBuiltin(), (FieldList) childs[1], (GomType) childs[2], (Option) childs[3]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {new VisitableBuiltin<String>(_Name), _DomainList, _Codomain, _Option};
  }

  /**
   * Folds the children into a with shifts of 24, 16, 8 and 0 in field order; a name hash of 1 adds
   * 1<<24, which is 16777216. The result is then mixed with the class constant and arity 4.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0xb4873c00;
    c = getArity();
    a += (_Name.hashCode() << 24);
    a += (_DomainList.hashCode() << 16);
    a += (_Codomain.hashCode() << 8);
    a += _Option.hashCode();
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
