/*
 * Shared term node wrapping a single Variable, with no public mutator: nodes are built through
 * make, and setVarname and setChildAt return new nodes from make. The factory relies on hashCode,
 * equivalent and duplicate. toATerm and fromTerm convert to and from the ATerm form absvar(child),
 * and the child accessors let visitors traverse and rebuild the node.
 */
package tom.engine.adt.il.types.absterm;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.il.IlAbstractType;
import tom.engine.adt.il.types.AbsTerm;
import tom.engine.adt.il.types.Variable;
import tom.library.sl.Visitable;

public final class absvar extends AbsTerm implements Visitable 
{


  private absvar(){}
  private int hashCode;
  /**
   * Scratch instance reused by every make call; its field and hash are overwritten and then passed
   * to factory.build, so proto is a template rather than a returned value.
   */
  private static absvar proto = new absvar();
  
  private  Variable _Varname;
  

  
  /**
   * The hash is computed on proto before build so the factory can compare it against stored nodes
   * through hashCode and equivalent.
   */
  public static absvar make(Variable _Varname) {
    
    proto.initHashCode( _Varname);
    return (absvar) factory.build(proto);

  }

  private  void init(Variable _Varname, int hashCode) {
    this._Varname = _Varname;
    this.hashCode = hashCode;
  }
  private  void initHashCode(Variable _Varname) {
    this._Varname = _Varname;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "absvar";
  }
  
  private  int getArity() {
    return 1;
  }
  
  public SharedObject duplicate() {
    absvar clone = new absvar();
    clone.init(_Varname, hashCode);
    return clone;
  }
  
  public void toStringBuilder(StringBuilder buffer) {
     buffer.append("absvar(");
     getVarname().toStringBuilder(buffer);

     buffer.append(")");
  }
  
  /**
   * Orders first by symbol name, then by the child's own LPO comparison; unlike compareTo, no hash
   * is consulted here.
   */
  public int compareToLPO(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {return symbCmp; }

    absvar tco = (absvar) ao;

     int _VarnameCmp = getVarname().compareToLPO(tco.getVarname());
     if(_VarnameCmp != 0) {return _VarnameCmp; }

    throw new RuntimeException("Unable to compare");
  }

  /**
   * Differing cached hashes decide at once, so hash 5 against 9 gives -1. Only equal hashes fall
   * through to name and child comparison, and the method throws if those also tie on distinct
   * objects.
   */
  public int compareTo(Object o) {
    IlAbstractType ao = (IlAbstractType) o;
    if(ao == this) { return 0; }
    
    if(this.hashCode != ao.hashCode()) {
      return this.hashCode<ao.hashCode() ? -1 : 1;
    }

    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {return symbCmp; }
    
    absvar tco = (absvar) ao;
    
     int _VarnameCmp = getVarname().compareTo(tco.getVarname());
     if(_VarnameCmp != 0) {return _VarnameCmp; }

    throw new RuntimeException("Unable to compare");
  }
  
  public final int hashCode() {
    return this.hashCode;
  }
  /**
   * The child is compared by reference, so two absvar nodes match only when they hold the same
   * Variable instance.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof absvar) {
      absvar peer = (absvar) obj;
      return ((this.getVarname()==peer.getVarname()));
      
    } else {
      return false;
    }
  }
  
  // -------------- Code specific to this class --------------

  public boolean isabsvar() {return true;}
  public Variable getVarname() {return _Varname;}

  public AbsTerm setVarname(Variable newVarname) {return make(newVarname);} 

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
                new ATerm[] { (ATerm) (getVarname()).toATerm() });

  }

  /**
   * Returns null when trm is not an application named absvar, letting a caller try another class.
   * The argument is converted recursively through Variable.fromTerm.
   */
  public static AbsTerm fromTerm(ATerm trm) {
    if (trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if (proto.symbolName().equals(appl.getName()))
        return make( (Variable.fromTerm(appl.getArgument(0)))
        );
    }
    return null;
  }
    
  public int getChildCount() {
    return 1;
  }
  
  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return getVarname();
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Rebuilds through make rather than changing this node. Any index other than 0 throws
   * IndexOutOfBoundsException, and a non-Variable v fails the cast.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make( (Variable) v 
      );
        default: throw new IndexOutOfBoundsException();
        }
      }

      public Visitable setChildren(Visitable[] childs) {
        if (childs.length == 1)
          return make( (Variable) childs[0] 
          );
        else 
          throw new IndexOutOfBoundsException();
      }

      public Visitable[] getChildren() {
        Visitable[] children = new Visitable[1];
        Visitable v;

        v = getVarname();
        children[0] = v;

        return children;
      }

      /**
       * Seeds a with a constant plus the child's hash and c with the arity 1, then scrambles a, b
       * and c with fixed subtract, shift and xor rounds. The final c is the value cached in
       * hashCode.
       */
      protected int hashFunction() {
        int c;
        int a, b;
        c = getArity();
        // mix the child's hash with the arity into one value
        a = 0x9e3779b9;
        b = 0x35a64500;
        a += getVarname().hashCode();

      a -= b;
      a -= c;
      a ^= (c >> 13);
      b -= c;
      b -= a;
      b ^= (a << 8);
      c -= a;
      c -= b;
      c ^= (b >> 13);
      a -= b;
      a -= c;
      a ^= (c >> 12);
      b -= c;
      b -= a;
      b ^= (a << 16);
      c -= a;
      c -= b;
      c ^= (b >> 5);
      a -= b;
      a -= c;
      a ^= (c >> 3);
      b -= c;
      b -= a;
      b ^= (a << 10);
      c -= a;
      c -= b;
      c ^= (b >> 15);
        return c; // hashcode;
      }
    }
